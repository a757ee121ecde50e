/*
 * Shows a CsMoviesEntity passed under the intent key "data". Cover, credits, score, title and
 * synopsis go straight to their views. The movieAnalysis entries are split by type: type "1"
 * entries are collected as image sources for a vertical list, and type "0" entries are joined into
 * one block of text. Both passes skip entries whose content is empty.
 */
package com.prilania.base.ui.mime.flim;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.base.adapter.MovieImageAdapter;
import com.prilania.base.databinding.ActivityMovieShowBinding;
import com.prilania.base.entitys.CsMoviesEntity;

import java.util.ArrayList;
import java.util.List;

import today.sheng.honglgj.R;

public class MovieShowActivity extends BaseActivity<ActivityMovieShowBinding, BasePresenter> {

    private CsMoviesEntity data;  //页面信息
    //存放图片
    private List<String> imgList = new ArrayList<>();
    /**
     * Built up in initView, with each non-empty type "0" entry followed by a newline: entries "A"
     * and "B" give "A\nB\n".
     */
    private String text = "";

    //设置图片列表
    private void SettingBanner() {
        //遍历图片插入到集合中
        for (CsMoviesEntity.MovieAnalysisBean analysisBean : data.getMovieAnalysis()) {
            // getType and getCt are called on every entry, so each entry needs both values set.
            if (analysisBean.getType().equals("1")) {
                if (!analysisBean.getCt().equals("")) {
                    imgList.add(analysisBean.getCt());
                }
            }
        }

        //设置适配器
        binding.sxImg.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        binding.sxImg.setAdapter(new MovieImageAdapter(mContext, imgList, R.layout.rec_movie_img));

    }

    @Override
    public void bindEvent() {
        binding.ivLeftIcon.setOnClickListener(v -> {
            this.finish();
        });
    }

    @Override
    public void initView() {
        //获取传入的数据
        data = (CsMoviesEntity) getIntent().getSerializableExtra("data");
        //加载电影封面
        com.bumptech.glide.Glide.with(mContext).load(data.getCover_img()).placeholder(R.drawable.ps_image_placeholder).into(binding.ivMain);

        SettingBanner();
        for (CsMoviesEntity.MovieAnalysisBean analysisBean : data.getMovieAnalysis()) {
            if (analysisBean.getType().equals("0")) {
                if (!analysisBean.getCt().equals("")) {
                    text = text + analysisBean.getCt() + "\n";
                }
            }
        }
        binding.movieDy.setText("导演: "+data.getDirector()+"\n编剧: "+data.getScriptwriter()+"\n主演: "+data.getProtagonist()+"\n类型: "+data.getType());

        // The score arrives as text and is parsed here; "8.5" gives 4.25 and shows as 4 stars,
        // while text that is not a number throws.
        binding.rating.setRating((int) (Double.valueOf(data.getScore()) / 10d * 5d));
        binding.tvScore.setText(data.getScore());
        binding.tvFilmTitle.setText(data.getTitle());
        binding.textSx.setText(text);
        binding.tvIntroduction.setText(data.getSynopsis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_movie_show);
    }

    @Override
    public void onClickCallback(View view) {

    }
}
