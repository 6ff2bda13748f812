package com.valriren.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valriren.core.eventmessage.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * fragment基类: the fragment twin of talnotia.base.BaseActivity. It inflates getLayoutResID(),
 * binds the views with ButterKnife, registers on the EventBus when useEventBus() is true, calls
 * initView() once the view is bound and lazyLoad() on the first onResume of each view.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    //ButterKnife解绑
    public Unbinder unbinder;
    /**
     * Set once lazyLoad has run for the current view.
     */
    public boolean isLoaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ViewPager2 resumes only the page shown, so this loads each page when it first appears.
        if (!isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Gives every subclass a subscriber method, which EventBus requires of a registered object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    /**
     * Defaults to false, so onMessageEvent gets events only when a subclass returns true.
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * Runs on the first onResume after the view was created.
     */
    public void lazyLoad() {

    }

    @LayoutRes
    public abstract int getLayoutResID();

    public abstract void initView();
}
