/*
 * Declared as a field by IndexActivty, which calls none of its members: the asset copy itself is
 * done by IndexActivty.datadownloud.
 */
package com.Ixmenex.WakteSalaat.Classes;

public class AssetDatabaseOpenHelper {
}
