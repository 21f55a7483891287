/*
 * Interface for a view host that also exposes a Fragment through getFragment.
 */
package com.dalvatra.boom.host;

import android.support.v4.app.Fragment;

/**
 * 可提供Fragment的视图承载容器
 */

public interface FragmentHost extends ViewHost {
    Fragment getFragment();
}
