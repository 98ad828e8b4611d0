package com.zennomex.readapp.util;

import com.zennomex.readapp.base.BaseApplication;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Files in the app's own storage: the chapter cache (CACHES_PATH/book name/chapter key.txt), the
 * daily reading time files and the saved avatar.
 */
public class FileUtil {
    /**
     * Evaluated when the class loads, so BaseApplication's context must exist before first use.
     */
    public static final String CACHES_PATH = BaseApplication.getContext().getFilesDir() + "/caches";

    private static File chapterFile(String bookName, String chapterKey) {
        // A '/' in a name would make a sub-directory.
        return new File(CACHES_PATH + "/" + bookName.replace('/', '_'), chapterKey.replace('/', '_') + ".txt");
    }

    public static boolean isCacheChapter(String bookName, String chapterKey) {
        // isFile, so a directory with that name does not count as a cached chapter.
        return chapterFile(bookName, chapterKey).isFile();
    }

    public static String getPointChapterContent(String bookName, String chapterKey) {
        return readStringFromFile(chapterFile(bookName, chapterKey));
    }

    public static void createCacheChapter(String bookName, String chapterKey, String content) {
        writeStringToFile(chapterFile(bookName, chapterKey), content);
    }

    /** The whole file as text, "" if it cannot be read. */
    public static String readStringFromFile(File file) {
        try {
            return new String(readBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Replaces the file's content, creating its directory if needed. */
    public static void writeStringToFile(File file, String content) {
        try {
            writeBytes(file, content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the picked picture into the app's storage and returns the copy's path. */
    public static String saveUserIcon(String originalPath) {
        // One fixed name, so each new avatar overwrites the last.
        File icon = new File(BaseApplication.getContext().getFilesDir(), "user_icon.jpg");
        try {
            writeBytes(icon, readBytes(new File(originalPath)));
            return icon.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the caller gets the picked path back, which still points outside app
            // storage.
            return originalPath;
        }
    }

    private static byte[] readBytes(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // readFully fills the whole array or throws EOFException, which callers catch as
            // IOException.
            in.readFully(bytes);
        }
        return bytes;
    }

    private static void writeBytes(File file, byte[] bytes) throws IOException {
        // The mkdirs result is ignored. A failure shows up as the stream's IOException.
        file.getParentFile().mkdirs();
        // FileOutputStream truncates first, so a shorter new chapter leaves no tail of the old
        // one.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
