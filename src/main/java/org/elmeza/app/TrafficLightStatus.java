/*
 * Three statuses; declaration order gives the ordinals Green 0, Red 1, Yellow 2.
 */
package org.elmeza.app;

public enum TrafficLightStatus {
    Green,
    Red,
    Yellow
}
