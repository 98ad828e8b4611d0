/*
 * Turns the values each screen passes into the parameter maps for the requests, one method per
 * request, each returning a new map the caller owns and may extend. Keys are the parameter names
 * the requests carry; some maps take ints and others the same numbers as strings, matching each
 * method's declared map type. The class keeps no state besides its one shared instance, which
 * createInstance makes on first use.
 */
package com.zennomex.readapp.http.parmas;

import android.content.Context;

import com.zennomex.readapp.http.Urls;
import com.zennomex.readapp.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request parameter maps that HttpManager sends. Parameters are named after the
 * values the screens really pass, which often differ from HttpManager's names.
 */
public class MapHelper {
    private static MapHelper sInstance;

    /**
     * Checks once without the lock so later calls skip synchronizing, and again inside it so two
     * threads racing on the first call do not each build an instance.
     */
    public static MapHelper createInstance() {
        if (sInstance == null) {
            synchronized (MapHelper.class) {
                if (sInstance == null) {
                    sInstance = new MapHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Takes no arguments: both values come from constants, the app id and the OS type.
     */
    public HashMap<String, Object> getAdOffMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appid", Constant.APPID_VALUE);
        map.put("os_type", Urls.OS_TYPE);
        return map;
    }

    public HashMap<String, Object> getNovelSearchMap(String bookName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("book_name", bookName);
        return map;
    }

    public Map<String, Integer> getBannerMap(int sex) {
        Map<String, Integer> map = new HashMap<>();
        map.put("sex", sex);
        return map;
    }

    public HashMap<String, Object> getRecommendMap(Context context, String appId, String imei, int sex) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appid", appId);
        map.put("imei", imei);
        map.put("sex", sex);
        return map;
    }

    public HashMap<String, String> getNovelDetailMap(String bookId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id", bookId);
        return map;
    }

    public HashMap<String, String> getWatchMap(String appId, String imei) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", appId);
        map.put("imei", imei);
        return map;
    }

    /**
     * Values stay boxed Integers; for example (12, 2, 1) gives book_id=12, book_type=2, pageNum=1.
     */
    public Map<String, Object> getChapterMap(int bookId, int bookType, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("book_type", bookType);
        map.put("pageNum", pageNum);
        return map;
    }

    public HashMap<String, String> getHotLookMorerMap(String appId, String imei, int sex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", appId);
        map.put("imei", imei);
        // The map is String-typed, so sex is sent as text: 1 becomes "1".
        map.put("sex", String.valueOf(sex));
        return map;
    }

    /**
     * bookTypes goes in unchanged; only sex is converted to text.
     */
    public HashMap<String, String> getYouLikeMap(String bookTypes, int sex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("book_type", bookTypes);
        map.put("sex", String.valueOf(sex));
        return map;
    }

    public HashMap<String, String> getFinisheMap(String imei, int sex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("imei", imei);
        map.put("sex", String.valueOf(sex));
        return map;
    }

    public HashMap<String, Object> getRankMap(int rankType, int sex) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rank_type", rankType);
        map.put("sex", sex);
        return map;
    }

    /**
     * All four are ints; for example (1, 0, 3, 1) gives pageNum=1, sex=0, book_type=3,
     * book_complete=1.
     */
    public HashMap<String, Object> getCategoryMap(int pageNum, int sex, int bookType, int bookComplete) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("sex", sex);
        map.put("book_type", bookType);
        map.put("book_complete", bookComplete);
        return map;
    }

    public Map<String, Object> getChapterContentMap(int bookId, int chapterChapterId, int chapterType) {
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", bookId);
        // The key is chapter_chapterId, not chapter_id; keys must match exactly.
        map.put("chapter_chapterId", chapterChapterId);
        map.put("chapter_type", chapterType);
        return map;
    }
}
