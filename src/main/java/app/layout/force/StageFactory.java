/*
 * Holds the shared state of a grouped layout: the current Grouping, the list of group nodes, and
 * stages and forces built with a reference back to this factory so they can read and replace that
 * state. createThirdStage returns a new LayoutCleanup each time, and that stage disposes and
 * clears the Grouping.
 */
package app.layout.force;

import app.base.NodeList;
import app.layout.grouping.Grouping;

final class StageFactory {
	/**
	 * Set and cleared by the stages through the static accessors; null while no grouping is
	 * active.
	 */
	Grouping grouping;
	NodeList groupNodes;
	LayoutStage initStage = new GroupSizeInitializer(this);
	LayoutStage sizeStage = new GroupSizeAdjuster(this);
	Force groupForce = new GroupAttraction(this);
	/**
	 * Unlike the other members, this force is built without a reference to the factory.
	 */
	Force defaultForce = new EdgeSpringAttraction();

	public StageFactory() {
	}

	public LayoutStage getFirstStage() {
		return this.initStage;
	}

	public LayoutStage getSecondStage() {
		return this.sizeStage;
	}

	public Force getDefaultModel() {
		return this.defaultForce;
	}

	public Force getSizeModel() {
		return this.groupForce;
	}

	public LayoutStage createThirdStage() {
		return new LayoutCleanup(this);
	}

	/**
	 * Static accessors for package code that holds only the factory.
	 */
	static Grouping getGrouping(StageFactory factory) {
		return factory.grouping;
	}

	static void setGrouping(StageFactory factory, Grouping grouping) {
		factory.grouping = grouping;
	}

	static NodeList getGroupNodes(StageFactory factory) {
		return factory.groupNodes;
	}

	static void setGroupNodes(StageFactory factory, NodeList groupNodes) {
		factory.groupNodes = groupNodes;
	}
}
