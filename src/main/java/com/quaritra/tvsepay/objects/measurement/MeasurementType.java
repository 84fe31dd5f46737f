/*
 * A plain data holder that pairs a measurement kind (its name and numeric id) with a unit (short
 * label, optional full name and numeric id), plus its own ID. Values come in through one of two
 * constructors and are read or replaced through getters and setters, with no checks or derived
 * values.
 */
package com.quaritra.tvsepay.objects.measurement;

public class MeasurementType {
    
    /**
     * UnitFullName is left null here, so getUnitFullName returns null until setUnitFullName is
     * called. The measureid argument fills MeasurementTypeID and unitId fills UnitID.
     */
    public MeasurementType(int id, String unit,String measurementType,int measureid,int unitId) {
        this.ID = id;
        this.Unit=unit;
        this.MeasurementType=measurementType;
        this.MeasurementTypeID=measureid;
        this.UnitID=unitId;

    }
    /**
     * Same as the constructor above, but also fills UnitFullName.
     */
    public MeasurementType(int id, String unit,String unitFullName,String measurementType,int measureid,int unitId) {
        this.ID = id;
        this.Unit=unit;
        this.UnitFullName=unitFullName;
        this.MeasurementType=measurementType;
        this.MeasurementTypeID=measureid;
        this.UnitID=unitId;

    }

    public String getUnitFullName() {
        return UnitFullName;
    }

    public void setUnitFullName(String unitFullName) {
        UnitFullName = unitFullName;
    }

    int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getMeasurementType() {
        return MeasurementType;
    }

    public void setMeasurementType(String measurementType) {
        MeasurementType = measurementType;
    }

    public int getMeasurementTypeID() {
        return MeasurementTypeID;
    }

    public void setMeasurementTypeID(int measurementTypeID) {
        MeasurementTypeID = measurementTypeID;
    }

    public int getUnitID() {
        return UnitID;
    }

    public void setUnitID(int unitID) {
        UnitID = unitID;
    }

    /**
     * These fields are package-private, so classes in this package can read or change them without
     * going through the setters.
     */
    String Unit;
    String MeasurementType;
    int MeasurementTypeID;
    int UnitID;
    String UnitFullName;
}
