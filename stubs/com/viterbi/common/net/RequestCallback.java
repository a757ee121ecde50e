/* Stand-in for the maker's app framework (com.viterbi.common): a request's answer. */
package com.viterbi.common.net;

import com.viterbi.common.exception.ApiException;
import com.viterbi.common.utils.ToastUtils;

public abstract class RequestCallback {
    public abstract void onSuccess(Object data);

    /** By default a failed request says why in a toast. */
    public void onFailure(ApiException exception) {
        ToastUtils.showToast(exception.getMessage());
    }
}
