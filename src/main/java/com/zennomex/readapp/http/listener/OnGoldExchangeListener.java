package com.zennomex.readapp.http.listener;

import com.zennomex.readapp.http.entity.ExchangeRecord;

import java.util.List;

public interface OnGoldExchangeListener {
    /**
     * Passes the refresh value given to the request and the total page count together with the
     * current page of records.
     */
    void onSuccess(int refresh, int pages, List<ExchangeRecord.MsgBean.DataBean> list);
    void onFail(String msg, int status);
}
