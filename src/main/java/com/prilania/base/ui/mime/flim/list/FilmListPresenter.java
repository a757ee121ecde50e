/*
 * Contract for presenters that start loading film data for a list screen.
 */
package com.prilania.base.ui.mime.flim.list;

import com.viterbi.common.base.BasePresenter;

/**
 *  数据接口
 */
public interface FilmListPresenter extends BasePresenter {

    void loadData();

}
