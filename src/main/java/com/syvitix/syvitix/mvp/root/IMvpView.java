package com.syvitix.syvitix.mvp.root;

/**
 * Title: 所有接口必须指示MVP身份，只用于指示，不处理业务逻辑。
 */
public interface IMvpView {
}
