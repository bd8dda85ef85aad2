package app.core;

/**
 * A sweep event; events of lower priority come first.
 */
abstract class Event
{
    final double priority;

    Event (double priority)
    {
        this.priority = priority;
    }
}
