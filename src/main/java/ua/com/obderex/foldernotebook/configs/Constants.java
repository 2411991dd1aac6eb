package ua.com.obderex.foldernotebook.configs;

/**
 * Marker interface: the app's classes implement it, but it declares no members.
 */
public interface Constants {
}
