package com.zennomex.readapp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennomex.readapp.TestApp;
import com.zennomex.readapp.http.entity.Amount;
import com.zennomex.readapp.http.entity.Chapter;
import com.zennomex.readapp.http.entity.ChapterContent;
import com.zennomex.readapp.http.entity.CrashRecord;
import com.zennomex.readapp.http.entity.ExchangeRecord;
import com.zennomex.readapp.http.entity.Gold;
import com.zennomex.readapp.http.entity.GoldRecord;
import com.zennomex.readapp.http.entity.Login;
import com.zennomex.readapp.http.entity.MonthSign;
import com.zennomex.readapp.http.entity.Novel;
import com.zennomex.readapp.http.entity.PayInfo;
import com.zennomex.readapp.http.entity.ReadReward;
import com.zennomex.readapp.http.entity.Register;
import com.zennomex.readapp.http.entity.UserInfo;
import com.zennomex.readapp.http.entity.WechatPay;
import com.zennomex.readapp.http.entity.WxRegister;
import com.zennomex.readapp.http.listener.*;
import com.zennomex.readapp.server.BookServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** HttpManager's calls against the stand-in server: what each listener is handed. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class HttpManagerTest {
    private final HttpManager http = HttpManager.createInstance();
    private BookServer server;
    private String got;
    private Object[] args;

    @Before
    public void setUp() {
        server = TestApp.start();
    }

    /** Sends a request with a listener that records which callback came, and waits for it. */
    private <T> Object[] call(Class<T> type, Consumer<T> request) {
        got = null;
        request.accept((T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "listener";
            }
            args = a;
            got = m.getName();
            return null;
        }));
        TestApp.waitUntil(() -> got != null);
        return args;
    }

    private static String names(Object list) throws Exception {
        List<Object> out = new ArrayList<>();
        for (Object o : (List<?>) list) {
            out.add(o.getClass().getMethod("getBook_name").invoke(o));
        }
        return out.toString();
    }

    private String register(String phone, String password) {
        call(OnCodeListener.class, l -> http.reigsterCode(phone, l));
        Object[] r = call(OnRegisterListener.class, l -> http.register(phone, password, 1, server.lastCode(phone), l));
        assertEquals("onRegisterSuccess", got);
        return ((Register.MsgBean) r[1]).getUser_id();
    }

    private int balance(String id) {
        return ((Gold) call(OnGoldListener.class, l -> http.findGoldcoin(id, l))[0]).getMsg().getGoldcoin_balance();
    }

    private UserInfo.MsgBean info(String id) {
        return (UserInfo.MsgBean) call(OnUserInfoListener.class, l -> http.queryUserInfo(id, l))[0];
    }

    @Test
    public void books() throws Exception {
        assertEquals("[青云剑录]", names(call(OnNovelSearchListener.class, l -> http.novelSearch("青云", l))[0]));
        Novel.MsgBean novel = ((Novel) call(OnNovelListener.class, l -> http.requestNovelDetail("101", l))[0]).getMsg();
        assertEquals("青云剑录 3", novel.getBook_name() + " " + novel.getAllChapter());
        assertEquals("书籍不存在", call(OnNovelListener.class, l -> http.requestNovelDetail("999", l))[0]);
        List<Chapter> chapters = (List<Chapter>) call(OnChapterListener.class, l -> http.chapter(101, 17, 1, l))[0];
        assertEquals("3 第一章 断剑", chapters.size() + " " + chapters.get(0).getChapter_name());
        Chapter second = chapters.get(1);
        ChapterContent text = (ChapterContent) call(OnChapterContentListener.class, l -> http.chapterContent(
                second.getChapter_bookid(), second.getChapter_chapterId(), second.getChapter_type(), l))[0];
        assertTrue(text.getContent_title().equals("第二章 青云山门") && text.getContent_content().contains("九千级"));

        List<?> banners = (List<?>) call(OnBannerListener.class, l -> http.requestBanner(15, l))[0];
        assertEquals(2, banners.size());
        assertEquals("[青云剑录, 长安烽烟, 霓虹夜班, 青云剑录, 霓虹夜班, 长安烽烟, 青云剑录]", names(call(OnRecommendListener.class,
                l -> http.recommend(RuntimeEnvironment.getApplication(), "readapp", "imei", 15, l))[0]));
        assertEquals("[长安烽烟, 青云剑录, 霓虹夜班]", names(call(OnRankListener.class, l -> http.rank(15, 2, l))[0]));

        // category(page, sex, category, status, refresh) as CategoryActivity calls it: 6 books, 5 a page
        Object[] page1 = call(OnCategoryListener.class, l -> http.category(1, 0, 0, 2, 7, l));
        assertEquals("7 [青云剑录, 霓虹夜班, 长安烽烟, 锦绣良缘, 晚风与你] 2", page1[0] + " " + names(page1[1]) + " " + page1[2]);
        assertEquals("[雾港迷案]", names(call(OnCategoryListener.class, l -> http.category(2, 0, 0, 2, 7, l))[1]));
        Object[] page3 = call(OnCategoryListener.class, l -> http.category(3, 0, 0, 2, 7, l));
        assertEquals("onCategoryFail 7 1", got + " " + page3[0] + " " + page3[2]);
        assertEquals("[晚风与你, 雾港迷案]", names(call(OnCategoryListener.class, l -> http.category(1, 1, 0, 0, 0, l))[1]));
        assertEquals("[晚风与你]", names(call(OnCategoryListener.class, l -> http.category(1, 0, 3, 2, 0, l))[1]));

        assertEquals("[锦绣良缘]", names(call(OnFinishListener.class, l -> http.finish(1, "imei", l))[0]));
        assertEquals("[晚风与你, 锦绣良缘, 雾港迷案]", names(call(OnLookMorelListener.class, l -> http.hotLookMore("readapp", "imei", 1, l))[0]));
        assertEquals("[晚风与你, 雾港迷案]", names(call(OnLookMorelListener.class, l -> http.serializeLookMore("readapp", "imei", 1, l))[0]));
        assertEquals("[青云剑录, 霓虹夜班]", names(call(OnYouLikeListener.class, l -> http.youLike(15, "17,16", l))[0]));
        assertEquals("[晚风与你, 青云剑录, 锦绣良缘]", names(call(OnShelfRecommendListener.class, l -> http.shelfRecommend(l))[0]));
        assertEquals(4, ((List<?>) call(OnOurWatchListener.class, l -> http.ourWatch("wx", "imei", l))[0]).size());
    }

    @Test
    public void account() {
        String phone = "13906010001", other = "13906010002";
        assertEquals("验证码已发送", call(OnCodeListener.class, l -> http.reigsterCode(phone, l))[0]);
        assertEquals("验证码错误", call(OnRegisterListener.class, l -> http.register(phone, "secret1", 1, "x", l))[0]);
        Object[] reg = call(OnRegisterListener.class, l -> http.register(phone, "secret1", 1, server.lastCode(phone), l));
        String id = ((Register.MsgBean) reg[1]).getUser_id();
        assertEquals("注册成功 " + phone, reg[0] + " " + reg[2]);
        assertEquals("onCodeFail 该手机号已注册", said(call(OnCodeListener.class, l -> http.reigsterCode(phone, l))[0]));

        assertEquals("密码错误", call(OnLoginListener.class, l -> http.login(1, phone, "secret2", l))[0]);
        assertEquals(id, ((Login.MsgBean) call(OnLoginListener.class, l -> http.login(1, phone, "secret1", l))[1]).getUser_id());
        call(OnCodeListener.class, l -> http.logincode(phone, l));
        assertEquals("验证码错误", call(OnLoginListener.class, l -> http.login(2, phone, "x", l))[0]);
        assertEquals(id, ((Login.MsgBean) call(OnLoginListener.class, l -> http.login(2, phone, server.lastCode(phone), l))[1]).getUser_id());
        call(OnCodeListener.class, l -> http.forgetcode(phone, l));
        assertEquals("验证码错误", call(OnForgetListener.class, l -> http.forgetPassword(phone, "secret3", "x", l))[0]);
        assertEquals("密码修改成功", call(OnForgetListener.class, l -> http.forgetPassword(phone, "secret3", server.lastCode(phone), l))[0]);
        assertEquals("onLoginSuccess", said(call(OnLoginListener.class, l -> http.login(1, phone, "secret3", l))));

        UserInfo.MsgBean me = info(id);
        assertEquals("139****0001 " + phone, me.getUser_name() + " " + me.getUser_phone());
        assertEquals("修改成功", call(OnEditUserInfoListener.class, l -> http.editUserInfo(id, "书虫", "a.png", 2, l))[0]);
        me = info(id);
        assertEquals("书虫 a.png 2", me.getUser_name() + " " + me.getUser_img() + " " + me.getUser_sex());

        call(OnCodeListener.class, l -> http.bindcode(other, l));
        assertEquals("验证码错误", call(OnBindPhoneListener.class, l -> http.bindPhone(other, "x", "secret4", id, l))[0]);
        assertEquals("绑定成功", call(OnBindPhoneListener.class, l -> http.bindPhone(other, server.lastCode(other), "secret4", id, l))[0]);
        assertEquals(id, ((Login.MsgBean) call(OnLoginListener.class, l -> http.login(1, other, "secret4", l))[1]).getUser_id());

        assertEquals("OnUserLogoutSuccess", said(call(OnUserLogoutListener.class, l -> http.requestUserLogout(id, l))));
        assertEquals("onUserInfoFail", said(call(OnUserInfoListener.class, l -> http.queryUserInfo(id, l))));
        assertEquals("该手机号未注册", call(OnLoginListener.class, l -> http.login(1, other, "secret4", l))[0]);
    }

    /** The callback that came, with the value given (taken after the call, unlike got + value). */
    private String said(Object value) {
        return value == null || value instanceof Object[] ? got : got + " " + value;
    }

    @Test
    public void goldAndTasks() {
        String id = register("13906010003", "secret1");
        assertEquals("onFail 3", said(call(OnGoldRecordListener.class, l -> http.goldRecord(1, id, 1, l))[1]));
        assertEquals("onFail 1", said(call(OnMakeupSignListener.class, l -> http.makeupSign(id, l))[1]));
        assertEquals(1, call(OnSignListener.class, l -> http.sign(id, l))[0]);
        assertEquals("onFail 1", said(call(OnSignListener.class, l -> http.sign(id, l))[1]));
        Object[] records = call(OnGoldRecordListener.class, l -> http.goldRecord(1, id, 1, l));
        GoldRecord.MsgBean.DataBean first = ((List<GoldRecord.MsgBean.DataBean>) records[2]).get(0);
        assertEquals("1 1 签到奖励 10", records[0] + " " + records[1] + " " + first.getChange_msg() + " " + first.getGoldcoin_num());

        // to 10:00 two days on (not the 1st of a month), leaving yesterday missed
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime now = LocalDateTime.parse(first.getChange_time_str(), f);
        LocalDateTime day = now.toLocalDate().plusDays(2).atTime(10, 0);
        day = day.getDayOfMonth() == 1 ? day.plusDays(1) : day;
        server.moveClock(Duration.between(now, day).getSeconds());
        MonthSign.MsgBean month = (MonthSign.MsgBean) call(OnMonthSignListener.class, l -> http.getMonthSign(id, l))[0];
        int yesterday = day.getDayOfMonth() - 1;
        assertTrue(month.getMonList().stream().anyMatch(d -> d != null && d.getDay() == yesterday && d.getDayStatus() == 2));
        assertEquals("补签成功", call(OnMakeupSignListener.class, l -> http.makeupSign(id, l))[0]);
        assertEquals(20, balance(id));

        assertEquals("onSuccess", said(call(OnVideoCheckListener.class, l -> http.checkVideo(id, l))));
        assertEquals("恭喜获得50金币", call(OnVideoGoldListener.class, l -> http.videoGold(id, l))[0]);
        assertEquals("onFail 3", said(call(OnVideoCheckListener.class, l -> http.checkVideo(id, l))[1]));
        assertTrue(((String) call(OnVideoGoldListener.class, l -> http.videoGold(id, l))[0]).endsWith("秒后可再次领取"));
        List<ReadReward.MsgBean> tiers = (List<ReadReward.MsgBean>) call(OnReadRewardListener.class, l -> http.readReward(id, 1900, l))[0];
        assertEquals("4 1 1 0", tiers.size() + " " + tiers.get(0).getIs_get() + " " + tiers.get(1).getIs_get() + " " + tiers.get(2).getIs_get());
        assertEquals(110, balance(id));
    }

    /** Signs in and reads two hours a day, a day at a time, until the balance reaches target. */
    private int earn(String id, int target) {
        int balance = balance(id);
        for (int days = 0; balance < target; days++) {
            assertTrue(days < 60);
            server.moveClock(86400);
            call(OnSignListener.class, l -> http.sign(id, l));
            call(OnReadRewardListener.class, l -> http.readReward(id, 7200, l));
            balance = balance(id);
        }
        return balance;
    }

    @Test
    public void vipAndWithdrawal() {
        String id = ((WxRegister.MsgBean) call(OnWxRegisterListener.class,
                l -> http.wxRegister("wx-t1-openid", 1, "微信用户", "", l))[0]).getUser_id();
        List<PayInfo.MsgBean> plans = (List<PayInfo.MsgBean>) call(OnPayInfoListener.class, l -> http.getPayInfo(l))[0];
        assertEquals("3 7天会员 6.00", plans.size() + " " + plans.get(0).getRecharge_title() + " " + plans.get(0).getDiscount_price());
        assertTrue(((String) call(OnPayListener.class, l -> http.pay(id, "0", 1, "6.00", 2, l))[0]).contains("alipay.trade.app.pay"));
        WechatPay.MsgBean wx = (WechatPay.MsgBean) call(OnWechatPayListener.class, l -> http.weChatCharge(id, "0", "2", l))[0];
        assertTrue(wx.getPrepayid().startsWith("WX") && wx.getPackageX().equals("Sign=WXPay"));
        assertEquals(0, info(id).getUser_member());
        assertEquals("金币不足", call(OnVipExchangeListener.class, l -> http.redeemMember(id, 1, l))[0]);

        earn(id, 9900);
        assertEquals("兑换成功", call(OnVipExchangeListener.class, l -> http.redeemMember(id, 1, l))[0]);
        assertEquals(1, info(id).getUser_member());
        Object[] redeemed = call(OnGoldExchangeListener.class, l -> http.findRedeemMember(1, id, 1, l));
        ExchangeRecord.MsgBean.DataBean vip = ((List<ExchangeRecord.MsgBean.DataBean>) redeemed[2]).get(0);
        assertEquals("1天会员 9900", vip.getMember_type() + " " + vip.getGoldcoin_num());

        assertEquals("onFail 1", said(call(OnZhiFuBaoListener.class, l -> http.zhifubao(id, "张三", "a@b.cn", l))[1]));
        int yuan = earn(id, 10000) / 10000;
        Amount.MsgBean amount = (Amount.MsgBean) call(OnAmountListener.class, l -> http.findWithdrawAmount(id, l))[0];
        assertEquals(yuan + " wx-t1-openid", amount.getWithdraw_amount() + " " + amount.getWx_openid());
        assertEquals("onWechatCrashOutSuccess", said(call(OnWechatCrashOutListener.class, l -> http.wechatWithdraw(id, amount.getWx_openid(), l))));
        earn(id, 10000);
        assertEquals("onSuccess", said(call(OnZhiFuBaoListener.class, l -> http.zhifubao(id, "张三", "a@b.cn", l))));
        List<CrashRecord.MsgBean.DataBean> cash = (List<CrashRecord.MsgBean.DataBean>) call(OnCrashRecordListener.class,
                l -> http.crashRecord(1, id, 1, l))[2];
        assertEquals("2 1 " + yuan, cash.size() + " " + cash.get(1).getWithdraw_way() + " " + cash.get(1).getWithdraw_amount());
    }
}
