package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.ExchangeRecord;

import java.util.List;

public interface OnGoldExchangeListener {
    /**
     * Passes both counts together with the current page of records.
     */
    void onSuccess(int total, int totalAll, List<ExchangeRecord.MsgBean.DataBean> list);
    void onFail(String msg, int status);
}
