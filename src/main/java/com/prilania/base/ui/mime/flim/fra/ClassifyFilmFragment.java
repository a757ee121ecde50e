/*
 * Shows a two-column grid of films read from a JSON asset whose name arrives in the fragment
 * arguments, and opens a detail screen when a film is tapped. newInstance stores the asset name,
 * onSetLayoutId reads it back, initView builds the grid and its adapter, and onResume loads the
 * asset off the main thread through loadFilmList only while the shown list is still empty. The
 * static loader, parser and toDetailPage take their activity or context as a parameter and hold no
 * fragment state.
 */
package com.prilania.base.ui.mime.flim.fra;

import com.blankj.utilcode.util.ConvertUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.adapter.FilmAdapter;
import com.prilania.base.databinding.FraClassifyFlimBinding;
import com.prilania.base.entitys.Film;
import com.prilania.base.ui.mime.flim.FilmDetailActivity;
import com.prilania.base.utils.DimenUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import today.sheng.honglgj.R;

public class ClassifyFilmFragment extends BaseFragment<FraClassifyFlimBinding, BasePresenter> {

    /**
     * Asset name read from the "filename" argument in onSetLayoutId; it has to be set before
     * onResume starts a load.
     */
    private String fileName;
    /**
     * Films currently shown; it is replaced by each loaded list, and its emptiness decides whether
     * onResume loads again.
     */
    private List<Film> filmList = new ArrayList<>();
    private FilmAdapter filmAdapter;

    /**
     * 异步线程加载电影列表数据
     * @param fileName  json-asset 文件名
     * @param consumer  数据加载完成的回调
     */
    public static final void loadFilmList(BaseActivity activity, String fileName, Consumer<List<Film>> consumer) {
        // Parsing runs on the IO scheduler and results arrive on the main thread; a missing or
        // unreadable asset, rethrown by getFilmListByFileName, lands in the error branch, which
        // shows a toast instead of calling the consumer.
        Single.create(emitter -> emitter.onSuccess(getFilmListByFileName(activity, fileName)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> activity.showLoadingDialog())
                .subscribe(o -> {
                    // The loading dialog opened in doOnSubscribe is closed on both branches, so
                    // every load that shows it also hides it.
                    activity.hideLoadingDialog();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        consumer.accept((List<Film>) o);
                    }
                }, throwable -> {
                    activity.hideLoadingDialog();
                    ToastUtils.showMessage("加载电影数据异常");
                });
    }

    /**
     * 获取assets中的json文件，转成实体
     */
    public static List<Film> getFilmListByFileName(Context context, String fileName) {
        AssetManager assets = context.getAssets();
        try {
            // Reads the whole asset as UTF-8 text and lets Gson map the JSON array to Film
            // objects; the anonymous TypeToken subclass keeps the generic element type at runtime.
            InputStream inputStream = assets.open(fileName);
            String json = ConvertUtils.inputStream2String(inputStream, "UTF-8");
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<List<Film>>() {}.getType());
        } catch (IOException e) {
            // The IOException becomes unchecked so it can leave the Single source and be delivered
            // to the error callback.
            throw new RuntimeException(e);
        }
    }

    public static ClassifyFilmFragment newInstance(String fileName) {
        ClassifyFilmFragment fragment = new ClassifyFilmFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onSetLayoutId.
        bundle.putString("filename", fileName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void bindEvent() {
        // filmAdapter is created in initView, so this call needs initView to have run first.
        filmAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // The item object is cast to Film, the element type the adapter was built with.
                toDetailPage(getActivity(), (Film) o);
            }
        });
    }

    public static void toDetailPage(Activity activity, Film film) {
        Intent intent = new Intent(activity, FilmDetailActivity.class);
        // Film travels as an Intent extra, so it must be a type an Intent can carry.
        intent.putExtra(FilmDetailActivity.EXTRA_FILM, film);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Spacing is 16dp converted to pixels; the span count of 2 must match the layout manager
        // above.
        binding.recycler.addItemDecoration(new GridSpacingItemDecoration(2, DimenUtil.dp2px(mContext, 16.0F), false));
        // The adapter starts with the same filmList instance; later loads push data through
        // addAllAndClear.
        filmAdapter = new FilmAdapter(mContext, filmList, R.layout.item_flim);
        binding.recycler.setAdapter(filmAdapter);

    }

    @Override
    public int onSetLayoutId() {
        // Reading the argument here sets fileName as soon as the layout is requested; the fragment
        // has to be created through newInstance, since otherwise there are no arguments to read.
        fileName = getArguments().getString("filename");
        return R.layout.fra_classify_flim;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, returning from the detail page leaves filmList filled, so no second load
        // and no dialog; an asset that parses to an empty array leaves it empty and is read again
        // on every resume.
        if (filmList == null || filmList.size() == 0) { //防止重新执行加载列表
            loadFilmList(getBaseActivity(), fileName, data -> {
                // Keeping the loaded list here is what makes the check above skip later reloads.
                filmList = data;
                filmAdapter.addAllAndClear(data);
            });
        }

    }
}
