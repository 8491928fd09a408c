package com.fenlatro.gou.base;

import androidx.fragment.app.Fragment;

/**
 * desc:所有页面的基类
 */
public abstract class BaseFragment extends Fragment {
}
