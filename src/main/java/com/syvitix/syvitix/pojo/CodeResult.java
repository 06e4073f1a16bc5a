package com.syvitix.syvitix.pojo;

/**
 * Result of sending or checking an SMS code; no member is read.
 */
public class CodeResult {
}
