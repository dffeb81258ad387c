/*
 * Creates a home page row holder for a given view type; HomeViewHolderFactory implements it.
 */
package app.home.ui;

import android.view.ViewGroup;

public interface ViewHolderFactory {
    BaseHomeViewHolder createViewHolder(ViewGroup parent, int viewType);
}
