/*
 * Pairs a file name with a file size. Both are Strings, so the size's unit and format are whatever
 * the caller supplies.
 */
package com.developer.bharti.Training.Model;

public class GetFile {
    String fileName,fileSize;


    public GetFile() {
        this.fileSize=fileSize;
        this.fileName=fileName;
    }

    /**
     * The parameters come in order name first, then size.
     */
    public GetFile(String fileName,String fileSize) {
        this.fileSize=fileSize;
        this.fileName=fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
