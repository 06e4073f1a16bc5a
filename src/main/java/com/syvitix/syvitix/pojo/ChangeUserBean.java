/*
 * Empty class that declares no fields or methods of its own.
 */
package com.syvitix.syvitix.pojo;

public class ChangeUserBean {
}
