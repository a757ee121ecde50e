/*
 * Fetches two film lists in two stages each: loadData asks two fixed endpoints where each list
 * lives, and on success follows the returned data as a URL to download the list itself. Each
 * downloaded list drops films whose scriptwriter field is the text "[]" before reaching the view,
 * the first through onListData and the second through onListData2. The two chains run
 * independently, so either view callback may arrive first, or not at all if a stage fails.
 * request, apiService, gson and view come from BaseCommonPresenter.
 */
package com.prilania.base.ui.mime.flim.list;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.exception.ApiException;
import com.viterbi.common.net.RequestCallback;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.entitys.CsMoviesEntity;
import com.prilania.base.entitys.VtbBaseResult;

import java.util.ArrayList;
import java.util.List;

public class FilmListPresenterImpl extends BaseCommonPresenter<FilmListView> implements FilmListPresenter {
    private Context context;

    public FilmListPresenterImpl(Context context, FilmListView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void loadData() {
        // The response passes through gson twice, serialized from whatever object the callback
        // received and parsed back as VtbBaseResult, so the untyped data maps onto typed fields.
        request(apiService.getDataByUrl("http://resource.media-data.example/data/getOssUrlByDataId?dataId=FRPYTVKD971115097525334016"), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                //加载电影列表
                VtbBaseResult baseResult = gson.fromJson(gson.toJson(data), VtbBaseResult.class);
                // Only a code of 10000 counts as success; the data, turned into a string, becomes
                // the URL of the next request.
                if (baseResult.getCode() == 10000) {
                    loadMovieList(baseResult.getData().toString());
                } else {
                    // The server message is shown when present, otherwise a fixed fallback text.
                    String msg = StringUtils.isEmpty(baseResult.getMsg()) ? "数据请求失败,请重新打开app" : baseResult.getMsg();
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
            }
        });
        // Same handling as the first request, but the result feeds loadSecondMovieList and so ends
        // in onListData2.
        request(apiService.getDataByUrl("http://resource.media-data.example/data/getOssUrlByDataId?dataId=XVZKZKKE971148732420861952"), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                VtbBaseResult baseResult = gson.fromJson(gson.toJson(data), VtbBaseResult.class);
                if (baseResult.getCode() == 10000) {
                    loadSecondMovieList(baseResult.getData().toString());
                } else {
                    String msg = StringUtils.isEmpty(baseResult.getMsg()) ? "数据请求失败,请重新打开app" : baseResult.getMsg();
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
            }
        });
    }

    public void loadMovieList(String url) {
        request(apiService.getDataByUrl(url), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                String json = gson.toJson(data);
                // The JSON round trip turns the untyped response into CsMoviesEntity objects; the
                // TypeToken keeps the element type.
                List<CsMoviesEntity> movieList = gson.fromJson(json, new TypeToken<List<CsMoviesEntity>>(){}.getType());
                //去除编剧，编剧为空的数据
                List<CsMoviesEntity> shownList=new ArrayList<CsMoviesEntity>();
                // A null or empty list makes no view call, so the view keeps whatever it showed
                // before.
                if(movieList!=null && movieList.size() > 0){
                    for (CsMoviesEntity movie : movieList) {
                        String scriptwriter = movie.getScriptwriter();
                        //为空不展示该数据
                        if (scriptwriter.equals("[]")) {
                            continue;
                        }
                        shownList.add(movie);
                    }
                    view.onListData(shownList);
                }
            }

            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
            }
        });
    }

    /**
     * Works like loadMovieList except the filtered list goes to onListData2, which keeps the two
     * lists apart in the view.
     */
    public void loadSecondMovieList(String url) {
        request(apiService.getDataByUrl(url), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                String json = gson.toJson(data);
                List<CsMoviesEntity> movieList = gson.fromJson(json, new TypeToken<List<CsMoviesEntity>>(){}.getType());

                List<CsMoviesEntity> shownList=new ArrayList<CsMoviesEntity>();
                if(movieList!=null && movieList.size() > 0){
                    for (CsMoviesEntity movie : movieList) {
                        String scriptwriter = movie.getScriptwriter();
                        //为空不展示该数据
                        if (scriptwriter.equals("[]")) {
                            continue;
                        }
                        shownList.add(movie);
                    }
                    view.onListData2(shownList);
                }
            }

            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
            }
        });
    }
}
