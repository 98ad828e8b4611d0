package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.GoldRecord;

import java.util.List;

public interface OnGoldRecordListener {
    /**
     * Passes both counts together with the current page of records.
     */
    void onSuccess(int total, int totalAll, List<GoldRecord.MsgBean.DataBean> list);
    void onFail(String msg, int status);
}
