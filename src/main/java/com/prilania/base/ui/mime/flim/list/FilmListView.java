/*
 * Receives the two filtered film lists, one callback per list, from FilmListPresenterImpl.
 */
package com.prilania.base.ui.mime.flim.list;

import com.viterbi.common.base.BaseView;
import com.prilania.base.entitys.CsMoviesEntity;

import java.util.List;

/**
 * 数据接口
 */
public interface FilmListView extends BaseView {

    void onListData(List<CsMoviesEntity> data);

    void onListData2(List<CsMoviesEntity> data);

}
