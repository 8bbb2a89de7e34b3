/*
 * Declares an empty final class with no fields or methods.
 */
package com.jallazo.glucose;

public final class ExportReportsActivity$$ExternalSyntheticBackport0
{
}
