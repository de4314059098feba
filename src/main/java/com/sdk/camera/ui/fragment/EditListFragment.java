/*
 * Defines what a media list page must offer for edit mode: showing checkboxes, choosing all or
 * none, checking emptiness and deleting chosen items.
 */
package com.sdk.camera.ui.fragment;

import com.sdk.camera.base.BaseFragment;

public abstract class EditListFragment extends BaseFragment {

    public abstract void showCheckBox();

    public abstract void hideCheckBox();

    public abstract void chooseAllItem();

    public abstract void chooseNoneItem();

    public abstract boolean isEmpty();

    public abstract void deleteItem();

}
