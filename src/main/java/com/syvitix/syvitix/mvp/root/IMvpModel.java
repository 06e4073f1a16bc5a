package com.syvitix.syvitix.mvp.root;

/**
 * Title: 所有接口必须指示MVP身份，只用于指示，不处理业务逻辑。
 * Desc:   所谓的model 就是数据访问类，给presenter 返回捕获来的数据
 */
public interface IMvpModel {
}
