package com.ralnevo.privateme.business.privateimage;

/**
 * One album: a MediaStore image bucket, its newest image as cover and its image count.
 */
class FolderItem {
    String name;
    String bucketId;
    String bucketName;
    String coverPath;
    int count;
}
