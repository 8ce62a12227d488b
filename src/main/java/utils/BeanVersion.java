package utils;

/**
 * Answer of getversion; nothing reads it yet.
 */
public class BeanVersion {
}
