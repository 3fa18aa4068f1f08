package com.zaldetec.scoop.network;

/* A FileStore interface is used for downloading related files like
the user avatar or company logos, etc.
Checks if there is already a file downloaded.
*/

public interface FileStore {
    public boolean hasFileForType(FileType type);
    /**
     * Together with fileStoreDirectory(), this names the file a download is written to.
     */
    public String fileNameForType(FileType type);
    public String fileStoreDirectory();
    public void fileDownloadCompletedForType(FileType type);
}
