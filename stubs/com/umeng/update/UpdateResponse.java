package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's reply, which no registry serves. The stand-in
 * never has an update to describe, so it carries nothing.
 */
public class UpdateResponse {
}
