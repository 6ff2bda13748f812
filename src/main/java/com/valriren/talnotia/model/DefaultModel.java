/*
 * Empty final subclass that gives a concrete BaseModel instance with no added requests.
 */
package com.valriren.talnotia.model;

import network.BaseModel;

public final class DefaultModel extends BaseModel {
}
