package com.syvitix.syvitix.pojo;

/**
 * Result of linking a phone to a third-party login; no member is read.
 */
public class RelationPhoneBean {
}
