/*
 * Declares an empty final class with no fields or methods.
 */
package com.quaroria.financecalculator.datalayers.database;

public final class EmptyDatabaseMarker {
}
