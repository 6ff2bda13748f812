/*
 * Declares a BaseModel subclass with no fields or methods of its own.
 */
package com.valriren.talnotia.model;

import network.BaseModel;

public final class UnusedModel extends BaseModel {
}
