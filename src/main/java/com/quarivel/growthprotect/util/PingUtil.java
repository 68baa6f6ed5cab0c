/*
 * Runs the system ping against a URL's host and reduces the output to a "loss&&delay" string of
 * rounded whole numbers.
 */
package com.quarivel.growthprotect.util;

import android.net.Uri;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingUtil {

    private static final Pattern LOSS = Pattern.compile("([\\d.]+)% packet loss");
    /**
     * Captures the second slash-separated number after "= ", which is the average in a summary
     * such as "rtt min/avg/max/mdev = 0.04/0.05/0.07/0.01 ms".
     */
    private static final Pattern AVG_RTT = Pattern.compile("= [\\d.]+/([\\d.]+)/");

    /**
     * 用系统的ping命令ping url的主机，返回"丢包率&&平均延时(ms)"，没有回应时丢包率为100
     */
    public static String getPingPacket(String url, int count, int deadline) {
        String host = Uri.parse(url).getHost();
        String output = "";
        try {
            Process process = new ProcessBuilder("ping", "-c", "" + count, "-w", "" + deadline,
                    host == null ? url : host).start();
            output = new Scanner(process.getInputStream()).useDelimiter("\\Z").next();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Matcher loss = LOSS.matcher(output);
        Matcher delay = AVG_RTT.matcher(output);
        // Example: "0% packet loss" with an average of 0.05 gives "0&&0". Empty output, from a
        // failed start or no reply, gives "100&&0".
        return (loss.find() ? Math.round(Float.parseFloat(loss.group(1))) : 100)
                + "&&" + (delay.find() ? Math.round(Float.parseFloat(delay.group(1))) : 0);
    }
}
