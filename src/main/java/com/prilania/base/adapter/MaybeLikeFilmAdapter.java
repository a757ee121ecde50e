package com.prilania.base.adapter;

import android.content.Context;

import com.prilania.base.entitys.Film;

import java.util.List;

/**
 * The films-you-may-like grid: cover, title and tag, as in the classified lists.
 */
public class MaybeLikeFilmAdapter extends FilmAdapter {
    public MaybeLikeFilmAdapter(Context context, List<Film> data, int layoutId) {
        super(context, data, layoutId);
    }
}
