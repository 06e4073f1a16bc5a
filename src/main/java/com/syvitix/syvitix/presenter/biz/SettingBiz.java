/*
 * An empty subclass of BaseBiz that adds no endpoints or members of its own.
 */
package com.syvitix.syvitix.presenter.biz;

import com.syvitix.syvitix.base.BaseBiz;

public class SettingBiz extends BaseBiz {
}
