/*
 * A marker with no methods; every activity holds one as its provider.
 */
package com.ti.dvt.control.engine.activities;

public interface IActivityProvider
{
}
