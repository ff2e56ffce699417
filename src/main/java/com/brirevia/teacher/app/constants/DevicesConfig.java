/*
 * Holds mutable static state shared by the whole process: single fields for the current device and
 * student, and two lists whose references are final but whose contents can still change.
 */
package com.brirevia.teacher.app.constants;

import java.util.ArrayList;
import java.util.List;

public class DevicesConfig {
    public static String StudentDevicesKey = "YOUR_STUDENT_DEVICES_KEY";
    public static String StudentDevicesTerId = "";
    public static String StudentDevicesImei = "";
    public static String StudentName = "";

    public static final List<String> StudentDevicesImeiList = new ArrayList<>();
    public static final List<String> StudentNameList = new ArrayList<>();
}
