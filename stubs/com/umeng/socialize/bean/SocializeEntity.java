package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK's shared entity, which no registry serves.
 */
public class SocializeEntity {
}
