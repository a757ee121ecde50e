/*
 * Shows a two-tab album screen, images first and videos second, for either the private or the
 * public album, chosen by a boolean intent extra read before the layout is bound. The image tab
 * has a multi-select edit mode driven by the inEditImageState LiveData: the add button turns it
 * on, and its observer sets the adapter's editable flag and swaps the top-bar right text and the
 * add button. With items selected, the right text moves them to the other album by updating the
 * stored private image list and dropping them from the fragment's list; with none selected it
 * leaves edit mode.
 */
package com.prilania.base.ui.mime.album;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.base.databinding.ActivityAlbumBinding;
import com.prilania.base.ui.mime.album.fra.AlbumImageFragment;
import com.prilania.base.ui.mime.album.fra.AlbumVideoFragment;
import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import today.sheng.honglgj.R;

public class AlbumActivity extends BaseActivity<ActivityAlbumBinding, BasePresenter> {
  /**
   * Read from EXTRA_IS_PRIVATE in initData; a missing extra means the public album.
   */
  private boolean isPrivate;
  public static final String EXTRA_IS_PRIVATE = "EXTRA_IS_PRIVATE";

  /**
   * Position 0 is the image fragment and 1 the video fragment; tabLabels uses the same order, so
   * both must change together.
   */
  private List<Fragment> fragmentList = new ArrayList<>();
  private String[] tabLabels = new String[] { "图片", "视频" };

  /**
   * Starts false; the observer runs only while the activity is at least started and receives the
   * latest value when it becomes active.
   */
  private MutableLiveData<Boolean> inEditImageState = new MutableLiveData<>(false);
  private AlbumImageFragment albumImageFragment;

  @Override
  public void onClickCallback(View view) {

  }

  @Override
  public void bindEvent() {

    //region  TopBar的事件
    binding.topNavBar
        .getBinding()
        .ivLeftIcon
        .setOnClickListener(v -> skipAct(MainActivity.class));
    //endregion

    inEditImageState.observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean inEdit) {
        // The adapter exists only after the image fragment has loaded its paths, so it can still
        // be null, for example when the first false value is delivered.
        if (albumImageFragment.imageSelectAdapter != null)
          albumImageFragment.imageSelectAdapter.setEditable(inEdit);

        binding
            .topNavBar
            .getBinding()
            .tvRightText
            .setVisibility(inEdit ? View.VISIBLE : View.GONE);
        binding.ivAdd.setVisibility(inEdit ? View.GONE : View.VISIBLE);

      }
    });

    binding
        .topNavBar
        .getBinding()
        .tvRightText
        .setOnClickListener(view -> {
          // In edit mode the right text reads 添加 when something is selected, so a click moves the
          // selection; with nothing selected it acts as cancel.
          if (albumImageFragment.imageSelectAdapter.getSelectedList().size() > 0) {
            // 移动
            moveToAnotherAlbum();
          } else {
            // 取消
            binding
                .topNavBar
                .getBinding()
                .tvRightText
                .setVisibility(View.GONE);
            inEditImageState.setValue(false);
          }
        });

    binding.ivAdd.setOnClickListener(view -> {
      // Nothing to pick from until the images have loaded.
      if (albumImageFragment.imageSelectAdapter == null)
        return;
      binding.topNavBar.getBinding().tvRightText.setVisibility(View.VISIBLE);
      // The listener is set again on each click; the label follows the selection count, so 0
      // selected shows 取消 and 2 selected shows 添加.
      albumImageFragment
          .imageSelectAdapter
          .setOnSelectedListChangeListener(selectedList -> {
            binding.topNavBar.getBinding().tvRightText.setText(selectedList.size() > 0 ? "添加" : "取消");
          });
      // Setting true runs the observer, which makes the adapter editable and hides the add button.
      inEditImageState.setValue(true);
    });

    binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        // The add button applies only to the image tab at position 0; leaving it also turns off
        // the image adapter's editable flag.
        binding.ivAdd.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        if (pos != 0) {
          binding.topNavBar.getBinding().tvRightText.setVisibility(View.GONE);
          if (albumImageFragment.imageSelectAdapter != null)
            albumImageFragment.imageSelectAdapter.setEditable(false);
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

  }

  @Override
  public void initView() {

    // isPrivate
    binding.topNavBar
        .getBinding()
        .tvTitle
        .setText(isPrivate ? "私密相册" : "公开相册");

    // createFragment returns the instances built in initData instead of new ones, so the pager
    // shows the same objects this activity reads from.
    binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
      @Override
      public Fragment createFragment(int position) {
        return fragmentList.get(position);
      }

      @Override
      public int getItemCount() {
        return fragmentList.size();
      }
    });

    // Takes each tab title from tabLabels by position and keeps the tabs and the pager in step.
    new TabLayoutMediator(binding.tabLayout, binding.viewPager,
        new TabLayoutMediator.TabConfigurationStrategy() {
          @Override
          public void onConfigureTab(TabLayout.Tab tab, int position) {
            tab.setText(tabLabels[position]);
          }
        }).attach();

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initData runs first so isPrivate and fragmentList are filled before the layout is bound.
    initData();
    setDataBindingLayout(R.layout.activity_album);
  }

  private void initData() {
    isPrivate = getIntent().getBooleanExtra(EXTRA_IS_PRIVATE, false);
    albumImageFragment = new AlbumImageFragment(isPrivate);
    AlbumVideoFragment albumVideoFragment = new AlbumVideoFragment(isPrivate);
    fragmentList.add(albumImageFragment);
    fragmentList.add(albumVideoFragment);
  }

  private void moveToAnotherAlbum() {
    // In the private album the selected paths are removed from the stored private list, which
    // makes them public; in the public album they are prepended to it, and the public filter then
    // hides them.
    List<String> selectedList = albumImageFragment.imageSelectAdapter.getSelectedList();

    if (isPrivate) {
      // 移除原列表，多选移动到公开相册.
      PreferenceUtil.removeAll(mContext, AlbumImageFragment.KEY_PRIVATE_IMAGE, String.class, selectedList);
    } else {
      // 移动到私密相册
      PreferenceUtil.prependAll(mContext, AlbumImageFragment.KEY_PRIVATE_IMAGE, String.class, selectedList);
    }

    // Either way the items leave the current album, so they are removed from the fragment's path
    // list before the adapter is told to redraw.
    albumImageFragment.filePathList.removeAll(selectedList);
    albumImageFragment.imageSelectAdapter.notifyDataSetChanged();

    // Setting false runs the observer, which ends edit mode and shows the add button again.
    inEditImageState.setValue(false);
  }

}
