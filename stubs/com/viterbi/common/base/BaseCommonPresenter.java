/*
 * Stand-in for the maker's app framework (com.viterbi.common): only the members this app calls.
 */
package com.viterbi.common.base;

import com.google.gson.Gson;
import com.viterbi.common.exception.ApiException;
import com.viterbi.common.net.ApiService;
import com.viterbi.common.net.RequestCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** A presenter that fetches through {@link ApiService} and answers on the main thread. */
public class BaseCommonPresenter<V> implements BasePresenter {
    protected V view;
    protected Gson gson = new Gson();
    protected ApiService apiService = ApiService.Factory.get();

    public BaseCommonPresenter(V view) {
        this.view = view;
    }

    public void request(Observable<Object> call, RequestCallback callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> callback.onFailure(new ApiException(e)));
    }
}
