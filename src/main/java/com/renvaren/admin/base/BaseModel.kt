/*
 * Empty open base class that makes each subclass java.io.Serializable.
 */
package com.renvaren.admin.base

import java.io.Serializable

open class BaseModel : Serializable
