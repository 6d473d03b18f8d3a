package com.mediamakerapp.libs.resource.api.models;

/** The catalogs that ResourceService.loadData serves. */
public enum ResourceStyle {
    BACKGROUND, FRAME, SKY
}
