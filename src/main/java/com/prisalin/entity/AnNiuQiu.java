package com.prisalin.entity;

/**
 * A category of the supply/demand and exhibition tabs: the same fields and use as TitleInfo.
 */
public class AnNiuQiu extends TitleInfo {
}
