/*
 * Callback reporting a click or a long click on an item at an adapter position.
 */
package com.normeno.andi.modul.listener;

import android.view.View;

public interface ViewHolderClickListener {
    void onClickRecyclerView(View view, int adapterPosition, boolean isLongClick);
}
