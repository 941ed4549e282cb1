/*
 * Plain data holder with one string field, null until set.
 */
package app.main.core.data.net.bean;

/**
 * A user photo.
 */
public class UserPhoto {
    public String compressPicUrl;
}
