/* Stand-in for the LitePal ORM (not served here): WallpaperModel extends it but calls none of its members. */
package org.litepal.crud;

/**
 * Empty base class; the rows are read by WallpaperDbHelper instead.
 */
public class LitePalSupport {
}
