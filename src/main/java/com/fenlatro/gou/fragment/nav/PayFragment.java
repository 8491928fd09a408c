package com.fenlatro.gou.fragment.nav;

import com.fenlatro.gou.base.BaseFragment;

/**
 * desc:支付
 */
public abstract class PayFragment extends BaseFragment {
}
