/*
 * Holds one row of the Companies table, read and written by CompanyDao in the column order of its
 * full constructor. As a BaseModel it reports its uuid and the entity name "Companies". As a
 * FileStore it maps only the CompanyLogo file type to logoFileName and places files under a
 * directory built from its uuid. hasFileForType reports false for every type, and the
 * download-completed callback does nothing.
 */
package com.zaldetec.scoop.models;

import com.zaldetec.scoop.network.FileStore;
import com.zaldetec.scoop.network.FileType;

/**
 * Entity mapped to table "Companies". It is the FileStore of its logo, kept under
 * companies/<uuid>/ like the downloads FileDownloadMapper plans.
 */
public class Company implements BaseModel, FileStore {

    /**
     * Null until the row is inserted; CompanyDao.updateKeyAfterInsert then sets it to the SQLite
     * rowid.
     */
    private Long id;
    /** Not-null value. */
    private String uuid;
    private String name;
    private String address;
    private String country;
    private String state;
    private String postalCode;
    private String city;
    private String logoFileName;

    public Company() {
    }

    public Company(Long id) {
        this.id = id;
    }

    /**
     * Takes the fields in column order, as CompanyDao.readEntity passes them.
     */
    public Company(Long id, String uuid, String name, String address, String country, String state, String postalCode, String city, String logoFileName) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.address = address;
        this.country = country;
        this.state = state;
        this.postalCode = postalCode;
        this.city = city;
        this.logoFileName = logoFileName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    @Override
    public String getUuid() {
        return uuid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLogoFileName() {
        return logoFileName;
    }

    public void setLogoFileName(String logoFileName) {
        this.logoFileName = logoFileName;
    }

    @Override
    public boolean hasFileForType(FileType type) {
        // Returns false for every type, including CompanyLogo.
        return false;
    }

    @Override
    public String fileNameForType(FileType type) {
        // Only the logo belongs to a company.
        if (type == FileType.CompanyLogo) {
            return getLogoFileName();
        }
        return null;
    }

    @Override
    public String fileStoreDirectory() {
        // Built from the uuid, for example "companies/" followed by the uuid. A null uuid would
        // give "companies/null" through string concatenation.
        return "companies/" + getUuid();
    }

    /**
     * Does nothing for any type, so no field changes when a download finishes.
     */
    @Override
    public void fileDownloadCompletedForType(FileType type) {
    }

    @Override
    public String getEntityName() {
        // Matches CompanyDao.TABLENAME, the table that stores this entity.
        return "Companies";
    }

}
