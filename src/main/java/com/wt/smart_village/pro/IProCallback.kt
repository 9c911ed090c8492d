/*
 * Empty marker interface that request callbacks such as IRequestCallback extend.
 */
package com.wt.smart_village.pro

interface IProCallback {
}
